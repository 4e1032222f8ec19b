/*
 * Full-screen ZXing scanner whose camera runs only between onResume and onPause. A result equal to
 * one of two accepted codes is stored as a true preference under that same text and closes the
 * screen; any other text shows a toast and scanning goes on.
 */
package sanjay.arya.bcy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import sanjay.arya.bcy.BCY;

public class ScanQRActivity extends Activity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        String text = result.getText();
        if (text.equals("qr_20_1") || text.equals("qr_20_2")) {
            BCY.editor.putBoolean(text, true);
            // commit writes synchronously, so the flag is stored before the screen finishes.
            BCY.editor.commit();
            finish();
        } else {
            Toast.makeText(this, text + " is not a Barcamp QR code", Toast.LENGTH_SHORT).show();
            // Hands the handler back so the next code can be read.
            scannerView.resumeCameraPreview(this);
        }
    }
}
