package com.dravevel.android.emergency.video;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

/**
 * 视频播放
 */
public class VideoActivity extends BaseActivity {
    @BindView(R.id.video_head)
    HeadView videoHead;
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        videoHead.setTitle("视频监控");
        String url = getIntent().getStringExtra("url");
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
