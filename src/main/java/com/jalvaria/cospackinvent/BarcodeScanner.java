/*
 * Runs a full-screen ZXing camera scanner and hands the first decoded barcode text back to the
 * activity that launched it. The camera starts in onResume and stops in onPause, so it runs only
 * while the activity is in the foreground. handleResult puts the text into the result Intent and
 * finishes.
 */
package com.jalvaria.cospackinvent;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BarcodeScanner extends AppCompatActivity implements ZXingScannerView.ResultHandler {


    private ZXingScannerView zXingScannerView;
    private int barcodebeep ;
    SoundPool beep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);


        zXingScannerView=new ZXingScannerView(getApplicationContext());
        // The scanner view replaces the inflated layout and becomes the whole content view.
        setContentView(zXingScannerView);
        zXingScannerView.setResultHandler(this);
        zXingScannerView.setSoundEffectsEnabled(true);


    }

    @Override
    protected void onResume() {
        super.onResume();
        zXingScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        zXingScannerView.setSoundEffectsEnabled(true);
        zXingScannerView.removeAllViews();
        zXingScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        zXingScannerView.setSoundEffectsEnabled(true);
        Intent intent=new Intent();
        // Callers read the decoded text under this exact extra key, including its spelling.
        intent.putExtra("BareCodeResultString", result.getText());
        setResult(RESULT_OK,intent);
        // finish() returns to the caller after the first decode, so each launch delivers at most
        // one code.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
