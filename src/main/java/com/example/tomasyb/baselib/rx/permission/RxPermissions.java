/*
 * Turns a runtime permission request into an Observable<Boolean>. request first checks every
 * permission with ContextCompat and returns a ready true when all are held. Otherwise it finds or
 * adds the tagged PermissionsFragment, hands it a new PublishSubject, and returns that subject.
 * The fragment calls requestPermissions, and in onRequestPermissionsResult it emits the combined
 * answer and completes.
 */
package com.example.tomasyb.baselib.rx.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as an Observable: request(...) emits true when every permission is
 * granted (at once if they already are), false otherwise. Missing permissions are asked for
 * through a headless fragment added to the activity, which receives the answer.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(Activity activity) {
        // Throws ClassCastException unless activity is a FragmentActivity, which is needed for the
        // support fragment manager.
        mActivity = (FragmentActivity) activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        PermissionsFragment fragment = getFragment();
        // A PublishSubject delivers only to observers already subscribed, so the caller must
        // subscribe before the system returns the answer.
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.ask(permissions, result);
        return result;
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so ask can call requestPermissions on
            // it right away, and the next findFragmentByTag finds it.
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and reports the answer. */
    public static class PermissionsFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private PublishSubject<Boolean> mResult;

        void ask(String[] permissions, PublishSubject<Boolean> result) {
            mResult = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || mResult == null) {
                return;
            }
            // An empty result array counts as denied. Any single denial also gives false; for
            // example, results {GRANTED, DENIED} give false.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            mResult.onNext(granted);
            mResult.onComplete();
            // Cleared so a later callback with the same code is ignored by the check above.
            mResult = null;
        }
    }
}
