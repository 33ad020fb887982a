/*
 * Declares the Retrofit endpoints for the app's tourism monitoring backend, plus a few outside
 * weather and version services; it holds no logic of its own. Retrofit turns each annotated method
 * into an HTTP request. RetrofitHelper builds two implementations of this one interface, one on
 * WEBURL and one on a weather host, and callers pick the instance whose host matches the endpoint.
 * Methods returning Call give back the raw ResponseBody for the caller to parse. The Observable
 * methods yield the backend's BaseResponse wrapper around a typed entity, and need an RxJava call
 * adapter on the Retrofit instance.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.EntryDayEntity;
import com.dravevel.android.emergency.index.entity.RegionEntity;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.index.entity.ScenerySevenEntity;
import com.dravevel.android.emergency.index.entity.VideoCountEntity;
import com.dravevel.android.emergency.login.entity.UserEntity;
import com.dravevel.android.emergency.monitor.entity.MonitorCountEntity;
import com.dravevel.android.emergency.more.cultural.entity.CulturalListEntity;
import com.dravevel.android.emergency.more.guide.entity.GuideEntity;
import com.dravevel.android.emergency.more.hotel.entity.HotelEntity;
import com.dravevel.android.emergency.more.map.entity.MapEntitiy;
import com.dravevel.android.emergency.more.scenic.entity.FollowEntitiy;
import com.dravevel.android.emergency.more.scenic.entity.SceneryCountEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryDetailsEntity;
import com.dravevel.android.emergency.more.scenic.entity.SceneryListEntity;
import com.dravevel.android.emergency.more.team.entity.TeamEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamMonthPublishEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamReceiveEntity;
import com.dravevel.android.emergency.more.team.entity.WSTeamTodayPublishEntity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpApiService {
    /**
     * Base URL for the main instance. Every backend path below starts with a slash, so Retrofit
     * resolves it against the host alone and drops the "/sem-app/" path of this URL. That is why
     * each path spells out "/sem-app" again. Removing the leading slash would double that segment,
     * as in "/sem-app/sem-app/api/...".
     */
    public static final String WEBURL = "https://api.tourism-data.example/sem-app/";

    /**
     * Interface fields are implicitly static and final, so this is one shared mutable map. The
     * reference cannot change but its contents can, and RetrofitHelper hands this same instance to
     * both service builders.
     */
    public static HashMap<String, String> REQUESTMAP = new HashMap<>();

    //请求地址有两个code
    @GET("/api/v3/directlyInfo?code=")
    Call<ResponseBody> getWeatherList(@Query("code") String cityCode);

    /**
     * Like the other weather paths, this leading-slash path is resolved against the host of
     * whichever instance it is called on. It reaches the weather server only through the instance
     * RetrofitHelper builds on the weather host.
     */
    @GET("/weatherServer/view")
    Call<ResponseBody> getScenicWeather(@Query("code") String cityCode,@Query("countryCode") String countryCode);

    @GET("/api/v3/weather?code=")
    Call<ResponseBody> getWeatherListNew(@Query("code") String cityCode);

    /**
     * An absolute URL here overrides the base URL entirely, so this request goes to the version
     * service host whichever instance is used.
     */
    @GET("https://app.vendor.example/appserives/Services.aspx")
    Call<ResponseBody> checkVersion(@Query("AppId") String AppId, @Query("Method") String Method, @Query("token") String token, @Query("AppType") String AppType, @Query("VersionCode") String VersionCode);

    @GET("/sem-app/api/index/brs")
    Observable<BaseResponse<ResourceCountEntity>> getResourceCount(@Query("region") String region);

    @FormUrlEncoded
    @POST("/sem-app/login")
    Observable<BaseResponse<UserEntity>> login(@Field("phone") String phone, @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("/sem-app/updatePassword")
    Observable<BaseResponse<UserEntity>> updatePassword(@Field("phone") String phone, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    @GET("/sem-app/api/region/list")
    Observable<BaseResponse<RegionEntity>> getRegion();

    @GET("/sem-app/api/index/vs")
    Observable<BaseResponse<VideoCountEntity>> getVideoCount(@Query("region") String region);

    @GET("/sem-app/api/index/lsdrg")
    Observable<BaseResponse<ScenerySevenEntity>> getScenerySeven(@Query("region") String region);

    @GET("/sem-app/api/index/ttrs")
    Observable<BaseResponse<EntryDayEntity>> getEntryDay(@Query("region") String region);

    /**
     * Query parameters are appended in argument order. For example, region "A", keyWord null,
     * level "2", pageSize 10 and pageNo 1 give "?region=A&level=2&pageSize=10&pageNo=1". The same
     * five-argument shape repeats for the focus, hotel, guide, venue, travel, shopping, dining,
     * recreation and toilet lists.
     */
    @GET("/sem-app/api/scenery/sdl")
    Observable<BaseResponse<SceneryListEntity>> getSceneryList(@Query("region") String region, @Query("keyWord") String keyWord, @Query("level") String level, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @GET("/sem-app/api/scenery/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getSceneryCount(@Query("region") String region,@Query("type") int type);

    @GET("/sem-app/api/scenery/fss")
    Observable<BaseResponse<SceneryCountEntity>> getFocusScenicCount(@Query("region")String region);

    @GET("/sem-app/api/scenery/fsdl")
    Observable<BaseResponse<SceneryListEntity>> getFocusSceneryList(@Query("region")String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    /**
     * The statistics endpoints from here down all share SceneryCountEntity as their payload, and
     * most category lists share HotelEntity. A change to either entity therefore affects every
     * endpoint that returns it.
     */
    @GET("/sem-app/api/hotel/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getHotelCount(@Query("region")String region);

    @GET("/sem-app/api/scenery/detail")
    Observable<BaseResponse<SceneryDetailsEntity>> getScenicDetails(@Query("sid")String sid,@Query("resourcecode")String resourcecode);

    // 取消或关注
    @GET("/sem-app/api/scenery/aas")
    Observable<BaseResponse<FollowEntitiy>> saveFollowScenic(@Query("sid")String sid);

    @GET("/sem-app/api/hotel/hdl")
    Observable<BaseResponse<HotelEntity>> getHotelList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/guide/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getGuideCount(@Query("region")String region);

    @GET("/sem-app/api/guide/gdl")
    Observable<BaseResponse<GuideEntity>> getGuideList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/venue/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getVenueCount(@Query("region")String region);

    @GET("/sem-app/api/venue/detailList")
    Observable<BaseResponse<HotelEntity>> getVenueList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/culven/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getCulturalStatistics(@Query("region")String region);

    /**
     * Unlike its sibling lists, this one takes level first and region last, and passes pageSize
     * and pageNo as strings. Callers must match this order rather than copy a sibling call, and
     * the URL parameters follow it too.
     */
    @GET("/sem-app/api/culven/gdl")
    Observable<BaseResponse<CulturalListEntity>> getCulturalList(@Query("level")String level,@Query("keyWord")String keyword,@Query("pageSize")String pageSize,@Query("pageNo")String pageNo,@Query("region")String region);

    @GET("/sem-app/api/travel/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getTravelCount(@Query("region")String region);

    @GET("/sem-app/api/travel/tdl")
    Observable<BaseResponse<HotelEntity>> getTravelList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/shopping/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getShoppingCount(@Query("region")String region);

    @GET("/sem-app/api/shopping/detailList")
    Observable<BaseResponse<HotelEntity>> getShoppingList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/dining/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getDiningCount(@Query("region")String region);

    @GET("/sem-app/api/dining/detailList")
    Observable<BaseResponse<HotelEntity>> getDiningList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/recreation/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getRecreationCount(@Query("region")String region);

    @GET("/sem-app/api/recreation/detailList")
    Observable<BaseResponse<HotelEntity>> getRecreationList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/toilet/statistics")
    Observable<BaseResponse<SceneryCountEntity>> getToiletCount(@Query("region")String region);

    @GET("/sem-app/api/toilet/detailList")
    Observable<BaseResponse<HotelEntity>> getToiletList(@Query("region") String region,@Query("keyWord")String keyword,@Query("level")String level,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/tour/teot")
    Observable<BaseResponse<WSTeamEntity>> getTodayTeamInfo(@Query("region")String region);

    @GET("/sem-app/api/tour/tdotd")
    Observable<BaseResponse<WSTeamMonthPublishEntity>> getMonthTeamPublish(@Query("region")String region,@Query("declareType")String declareType);

    @GET("/sem-app/api/tour/tdot")
    Observable<BaseResponse<WSTeamTodayPublishEntity>> getTodayTeamPublish(@Query("region")String region);

    /**
     * The end time is declared before the start time. A caller passing start then end by position
     * would swap them, even though the wire names etime and stime differ.
     */
    @GET("/sem-app/api/tour/trs")
    Observable<BaseResponse<WSTeamReceiveEntity>> getTeamReceiveInfo(@Query("region")String region,@Query("type") int type,@Query("etime")String etime,@Query("stime")String stime);

    @GET("/sem-app/api/tour/tdl")
    Observable<BaseResponse<TeamEntity>> getTeamList(@Query("region")String region,@Query("keyWord")String keyword,@Query("pageSize")int pageSize,@Query("pageNo")int pageNo);

    @GET("/sem-app/api/em/getBaseResourceListByType")
    Observable<BaseResponse<MapEntitiy>> getBaseResourceListByType(@Query("type")String type);

    @GET("/sem-app/api/bdc/venue/venueList")
    Observable<BaseResponse<SceneryListEntity>> getVenuesList(@Query("region")String region, @Query("keyWord")String keyWord, @Query("pageSize")int pageSize, @Query("pageNo")int pageNo);

    @GET("/sem-app/api/bdc/venue/getVenueDetail")
    Observable<BaseResponse<SceneryDetailsEntity>> getVenuesDetails(@Query("sid") String sid);


    /**
     * Paging arguments come first here and region last, the reverse of the list endpoints;
     * getMonitorCount below uses the same order.
     */
    @GET("/sem-app/api/bdc/venue/getRpTotal")
    Observable<BaseResponse<MonitorCountEntity>> getVenuesMonitorCount(@Query("pageSize")int pageSize, @Query("pageNo")int pageNo,@Query("region")String region);

    @GET("/sem-app/api/bdc/venue/getLastSevenDaysReception")
    Observable<BaseResponse<ScenerySevenEntity>> getVenuesSeven(@Query("region") String region);

    @GET("/sem-app/api/scenery/tars")
    Observable<BaseResponse<MonitorCountEntity>> getMonitorCount(@Query("pageSize")int pageSize, @Query("pageNo")int pageNo, @Query("region")String region);


}
