/*
 * Shows progress on two QR scans stored as boolean preferences, and refreshes that display when
 * the view is built and on every resume, so results saved by the scanner screen appear on return.
 * The scan button checks camera permission before opening ScanQRActivity. A long press on the
 * T-shirt panel clears both flags after confirmation. update_QR reads one flag and restyles its
 * three views, and update_all_QR combines the two results into the info text and the ready panel.
 */
package sanjay.arya.bcy.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import mehdi.sakout.fancybuttons.FancyButton;

import sanjay.arya.bcy.BCY;
import sanjay.arya.bcy.Helper.Utils;
import sanjay.arya.bcy.R;
import sanjay.arya.bcy.UIComponent.CustomTextView;
import sanjay.arya.bcy.activity.ScanQRActivity;

public class QRFragment extends BaseFragment {

    FancyButton scanQR;
    CustomTextView info;
    LinearLayout QRReadyLayout;
    LinearLayout getTShirt;
    CustomTextView qrOne;
    ImageView qrOne_frame;
    ImageView qrOne_check;
    CustomTextView qrTwo;
    ImageView qrTwo_frame;
    ImageView qrTwo_check;

    /**
     * Returns this same instance; no new fragment is created.
     */
    public QRFragment instantiate() {
        return this;
    }

    @Override
    public void initFragment() {
        Utils.log_fragment("QRFragment");

        scanQR = (FancyButton) getRootView().findViewById(R.id.scanQR);
        info = (CustomTextView) getRootView().findViewById(R.id.info);
        QRReadyLayout = (LinearLayout) getRootView().findViewById(R.id.QRReadyLayout);
        getTShirt = (LinearLayout) getRootView().findViewById(R.id.getTShirt);
        qrOne = (CustomTextView) getRootView().findViewById(R.id.qrOne);
        qrOne_frame = (ImageView) getRootView().findViewById(R.id.qrOne_frame);
        qrOne_check = (ImageView) getRootView().findViewById(R.id.qrOne_check);
        qrTwo = (CustomTextView) getRootView().findViewById(R.id.qrTwo);
        qrTwo_frame = (ImageView) getRootView().findViewById(R.id.qrTwo_frame);
        qrTwo_check = (ImageView) getRootView().findViewById(R.id.qrTwo_check);

        // Must follow the findViewById calls above, since update_QR styles those views directly.
        update_all_QR();
        scanQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
            }
        });

        getTShirt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Get your T-Shirt at the counter", Toast.LENGTH_SHORT).show();
            }
        });
        getTShirt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setMessage("Are you sure to Clear Topic?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // These keys match the ones update_QR builds for scans 1 and 2, so
                                // both checks show as not done on the next read.
                                BCY.editor.putBoolean("qr_20_1", false);
                                BCY.editor.putBoolean("qr_20_2", false);
                                BCY.editor.putString("day_slot_20_1", "");
                                BCY.editor.commit();
                                // Ends the process right after commit, so nothing on screen runs
                                // after the reset.
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("No", null)
                        .create().show();
                // Returning false leaves the long press unconsumed, so the plain click listener
                // and its toast may run as well.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the flags each time the fragment comes back to the front, for example after
        // returning from the scanner.
        update_all_QR();
    }

    public void scan() {
        // Only an explicit denial blocks the scanner; when permission is granted, the else branch
        // opens ScanQRActivity at once.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {

            // When the system reports that a rationale should be shown, the dialog explains the
            // need first and only OK triggers the request; otherwise the request goes out
            // directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                Log.d("Scan", "shouldShowRequestPermissionRationale");
                new AlertDialog.Builder(getActivity())
                        .setMessage("Require camera permission to scan QR")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both request paths use the same request code, 11.
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.CAMERA},
                                        11);

                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create().show();
            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        11);

                Log.d("Scan", "requestPermissions");
            }
        } else {
            // Starts the scanner from the host activity.
            getActivity().startActivity(new Intent(getActivity(), ScanQRActivity.class));
        }
    }

    public void setting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        this.startActivityForResult(intent, 10);
    }

    /**
     * Both update_QR calls always run, so both slots are restyled before their results are
     * combined.
     */
    public void update_all_QR() {
        boolean qr1 = update_QR(1, qrOne, qrOne_frame, qrOne_check);
        boolean qr2 = update_QR(2, qrTwo, qrTwo_frame, qrTwo_check);

        Log.d("qr1", "" + qr1);
        Log.d("qr2", "" + qr2);
        // If scan 1 is missing, the info text stays hidden whatever scan 2 holds. For example, qr1
        // true and qr2 false shows the "one more scan" text, while true and true hides it and
        // shows QRReadyLayout.
        if (qr1 == false) {
            info.setVisibility(View.GONE);

        } else if (qr2 == false) {
            info.setVisibility(View.VISIBLE);
            info.setText("One more scan and get a Barcamp T-Shirt.");

        } else {
            info.setVisibility(View.GONE);

        }

        // The ready panel appears only when both flags are true.
        if (qr1 && qr2) {
            QRReadyLayout.setVisibility(View.VISIBLE);
        } else {
            QRReadyLayout.setVisibility(View.GONE);
        }

    }

    public boolean update_QR(int qr, CustomTextView qrText, ImageView qrFrame, ImageView qrCheck) {
        // Builds the key from the slot number, so qr 2 reads "qr_20_2"; a key that was never
        // written reads as false.
        boolean value = BCY.sharedPreferences.getBoolean("qr_" + "20" + "_" + qr, false);
        // A done slot hides its label, shows its check mark and gives the frame a white filter; an
        // open slot reverses this and uses the other tint.
        if (value == true) {
            qrText.setVisibility(View.GONE);
            qrCheck.setVisibility(View.VISIBLE);
            qrFrame.setColorFilter(Color.parseColor("#ffffff"));
        } else {
            qrText.setVisibility(View.VISIBLE);
            qrCheck.setVisibility(View.GONE);
            qrFrame.setColorFilter(Color.parseColor("#94bfbfbf"));
        }
        return value;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_qr;
    }
}
