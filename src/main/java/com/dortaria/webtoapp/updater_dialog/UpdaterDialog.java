/*
 * Shows an update prompt with a title, a message and three actions: open the download link, open
 * the store link, or close. Each link opens through a view intent started by the owning activity,
 * and close finishes that activity. The constructor stores all text and links, and onCreate binds
 * them to the layout when the dialog is first shown.
 */
package com.dortaria.webtoapp.updater_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dortaria.webtoapp.R;

public class UpdaterDialog extends Dialog implements DialogInterface.OnClickListener {
    Activity activity;
    String title, message, download_link, playstore_link;

    public UpdaterDialog(Activity activity, String title, String message, String download_link, String playstore_link) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.download_link = download_link;
        this.playstore_link = playstore_link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every text view looked up below; if one is missing, findViewById
        // returns null and the next call on it throws.
        setContentView(R.layout.updater_dialog);

        TextView tv_title = findViewById(R.id.tv_updater_title);
        TextView tv_message = findViewById(R.id.tv_updater_message);

        tv_title.setText(title);
        tv_message.setText(message);

        TextView tv_download = findViewById(R.id.tv_download);
        TextView tv_playstore = findViewById(R.id.tv_playstore);
        TextView tv_close = findViewById(R.id.tv_close);

        // A null store link would throw here, so "no store link" must be passed as an empty
        // string, which hides that button.
        if(playstore_link.equals("")) tv_playstore.setVisibility(View.GONE);

        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLink(download_link);
            }
        });

        tv_playstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLink(playstore_link);
            }
        });

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This ends the whole host activity, which also removes the dialog.
                activity.finish();
            }
        });


    }

    public void goToLink(String link){
        // Uri.parse takes any string, but if no installed app handles the intent, startActivity
        // throws ActivityNotFoundException.
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity.startActivity(browser);
    }
}
