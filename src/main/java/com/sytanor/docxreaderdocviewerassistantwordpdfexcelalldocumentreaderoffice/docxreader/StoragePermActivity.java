/*
 * Asks the user for broad storage access and, once it is granted, opens ChatbotActivity and closes
 * itself. A button tap calls requestPermission. On Android 11 and later it sends the user to the
 * system all-files-access settings through permissionResultLaunch. On older versions it asks for
 * WRITE_EXTERNAL_STORAGE with request code 1234. Each route returns to its own callback, which
 * either moves on or shows the same toast and leaves the user here to tap again.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;

import listeners.ActivityListener;

public class StoragePermActivity extends AppCompatActivity implements ActivityListener {
    Button btnAllowPermission;
    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started. The result code is ignored: the callback rechecks
     * isExternalStorageManager, since the settings screen reports no grant of its own. Only the
     * Android 11+ branch launches it, so the version check keeps older devices out.
     */
    ActivityResultLauncher<Intent> permissionResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Above android 11
                if (Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(StoragePermActivity.this, ChatbotActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.thiss), Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        }
    });

    private void requestPermission() {
        //for Settings external storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Above android 11
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.addCategory("android.intent.category.DEFAULT");
                // Builds a package:<app id> URI so the settings screen opens on this app's own
                // toggle rather than on the full list.
                intent.setData(Uri.parse(String.format("package:%s", getPackageName())));
                permissionResultLaunch.launch(intent);
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                permissionResultLaunch.launch(intent);
            }
        } else {
            // The request code 1234 must match the check in onRequestPermissionsResult, or the
            // result is ignored there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1234);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_perm);

        btnAllowPermission = findViewById(R.id.btn_allow_permission);
        btnAllowPermission.setOnClickListener(view -> requestPermission());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {

            // An empty grantResults array, which Android delivers when the request is cancelled,
            // counts as a denial here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                Intent intent = new Intent(StoragePermActivity.this, ChatbotActivity.class);
                startActivity(intent);
                finish();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");
                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.thiss), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
