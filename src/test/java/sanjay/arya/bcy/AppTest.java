/*
 * Robolectric tests that drive the real activities against a local MockWebServer. Before each test
 * the server starts and BCY is repointed at it; start then queues answers, builds HomeActivity,
 * jumps to one page and pumps the main looper so network callbacks land. The tests cover the
 * carousel and speaker list, failures, QR progress, the camera permission and scan flow, and API
 * query strings.
 */
package sanjay.arya.bcy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.Result;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import sanjay.arya.bcy.Fragment.TopicHomeFragment;
import sanjay.arya.bcy.activity.HomeActivity;
import sanjay.arya.bcy.activity.ScanQRActivity;
import sanjay.arya.bcy.api.RetrofitHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Three items with only the first carrying a speaker, so counts of three come from the list
     * length, and that first speaker lets apiSendsItsQueries check parsing.
     */
    private static final MockResponse TOPICS = new MockResponse().setBody("[{\"speaker\":\"Ann\"},{},{}]");
    private final MockWebServer server = new MockWebServer();
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void pointApiAtServer() throws Exception {
        server.start();
        // server.url("/") is the server's root on its random port, so every API path resolves
        // there.
        BCY.base_url = server.url("/").toString();
        BCY.retrofitHelper = new RetrofitHelper();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private void start(int page, MockResponse answer) throws Exception {
        // Queued twice so that two requests made while the pages start each get this answer.
        server.enqueue(answer);
        server.enqueue(answer);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        // 40 rounds of a 20 ms sleep, letting OkHttp's thread answer and then running whatever it
        // posted to the main looper.
        idle(800);
    }

    static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis; i += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String speakerPage(int id) {
        // timeLabel's parent is taken as the speaker page, so the lookup stays within that page.
        View page = (View) view(R.id.timeLabel).getParent();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTopicCarouselAndSpeakerList() throws Exception {
        start(0, TOPICS);
        assertEquals("/api/topics?api_token=" + BCY.getApiToken(), server.takeRequest().getPath());
        assertEquals(3, TopicHomeFragment.topicDiscreteScrollAdapter.getItemCount());
        RecyclerView carousel = (RecyclerView) view(R.id.discreteScrollView);
        // The last laid-out child is expected to sit far enough from centre to get the
        // transformer's minimum scale, 0.8.
        assertEquals(0.8f, carousel.getChildAt(carousel.getChildCount() - 1).getScaleX(), 0.01f);
        assertEquals("Currently we have 3 speakers today. Special thanks to all.", speakerPage(R.id.timeLabel));
        assertEquals(3, ((RecyclerView) view(R.id.recyclerView)).getAdapter().getItemCount());
        controller.destroy();
        // Destroying the activity must clear the static adapter, so a late getData response
        // changes nothing.
        assertNull(TopicHomeFragment.topicDiscreteScrollAdapter);
    }

    @Test
    public void speakerListErrorsAndLinks() throws Exception {
        // A 500 gives no body, so the speaker count reads 0.
        start(1, new MockResponse().setResponseCode(500));
        assertEquals("Currently we have 0 speakers today. Special thanks to all.", speakerPage(R.id.timeLabel));
        view(R.id.speakerTwoName).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/speaker.two", intent.getDataString());
        // With the server down, requests fail outright and take the failure path that shows this
        // message.
        server.shutdown();
        start(1, TOPICS);
        assertEquals("Something went wrong", speakerPage(R.id.message));
    }

    /**
     * Each label shows only while its code is unscanned, and its check mark only once scanned.
     */
    private void assertScanned(int label, int check, boolean scanned) {
        assertEquals(!scanned, view(label).isShown());
        assertEquals(scanned, view(check).isShown());
    }

    @Test
    public void qrProgressAndTShirt() throws Exception {
        // Set before the activity starts so the QR page reads one scanned code.
        BCY.editor.putBoolean("qr_20_1", true).commit();
        start(2, TOPICS);
        assertScanned(R.id.qrOne, R.id.qrOne_check, true);
        assertScanned(R.id.qrTwo, R.id.qrTwo_check, false);
        assertEquals("One more scan and get a Barcamp T-Shirt.", ((TextView) view(R.id.info)).getText());
        assertFalse(view(R.id.QRReadyLayout).isShown());
        BCY.editor.putBoolean("qr_20_2", true).commit();
        // The QR page is expected to re-read the flags on resume; with both set, the info text
        // hides.
        controller.pause().resume();
        assertFalse(view(R.id.info).isShown());
        view(R.id.getTShirt).performClick();
        assertEquals("Get your T-Shirt at the counter", ShadowToast.getTextOfLatestToast());
        view(R.id.getTShirt).performLongClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void scanAsksForCameraThenScans() throws Exception {
        start(2, TOPICS);
        // With no codes scanned, neither the info text nor the ready layout is shown.
        assertFalse(view(R.id.info).isShown() || view(R.id.QRReadyLayout).isShown());
        view(R.id.scanQR).performClick();
        // The camera is not yet granted, so the click requests it with code 11, the code
        // HomeActivity checks.
        assertEquals(11, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric reports no rationale by default, so this denial takes HomeActivity's branch
        // to the settings screen.
        activity.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        view(R.id.scanQR).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        // Registers a camera so the scanner has one to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        // An unknown code leaves the scanner open and stores nothing.
        scanner.handleResult(new Result("qr_20_3", null, null, null));
        assertFalse(scanner.isFinishing() || BCY.sharedPreferences.contains("qr_20_3"));
        scanner.handleResult(new Result("qr_20_2", null, null, null));
        assertTrue(scanner.isFinishing() && BCY.sharedPreferences.getBoolean("qr_20_2", false));
    }

    @Test
    public void apiSendsItsQueries() throws Exception {
        server.enqueue(TOPICS);
        server.enqueue(TOPICS);
        assertEquals("Ann", BCY.retrofitHelper.apiService.topics("10:00", "a+b").execute().body().get(0).speaker);
        // Expected order is time then api_token, with a+b sent as written.
        assertEquals("/api/topics?time=10:00&api_token=a+b", server.takeRequest().getPath());
        // checkin gets the same three-item array, so only its size is checked.
        assertEquals(3, BCY.retrofitHelper.apiService.checkin("me@x.org", "a+b").execute().body().size());
        assertEquals("/api/checkin?email=me@x.org&api_token=a+b", server.takeRequest().getPath());
    }
}
