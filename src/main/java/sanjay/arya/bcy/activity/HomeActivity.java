/*
 * Hosts three ViewPager pages, topics, speakers and QR, and routes the camera permission answer to
 * the QR page. When request 11 is denied and the system will no longer show a rationale, it calls
 * setting() on each QRFragment the fragment manager holds, which AppTest expects to open the app's
 * settings screen.
 */
package sanjay.arya.bcy.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import sanjay.arya.bcy.Fragment.QRFragment;
import sanjay.arya.bcy.Fragment.SpeakerFragment;
import sanjay.arya.bcy.Fragment.TopicHomeFragment;
import sanjay.arya.bcy.R;

public class HomeActivity extends FragmentActivity {

    /**
     * Its length sets the page count and each entry is that page's title, so a new page needs a
     * title here and a case in getItem.
     */
    private static final String[] TITLES = {"Topics", "Speakers", "QR"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new TopicHomeFragment().instantiate();
                    case 1: return new SpeakerFragment().instantiate();
                    // The default covers position 2, the QR page.
                    default: return new QRFragment().instantiate();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11 must match the code the QR page uses when asking for the camera; a false rationale
        // after a denial is the case where the user asked not to be prompted again.
        if (requestCode == 11 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // No reference to the QR page is kept, so every attached fragment is checked.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof QRFragment) {
                    ((QRFragment) fragment).setting();
                }
            }
        }
    }
}
