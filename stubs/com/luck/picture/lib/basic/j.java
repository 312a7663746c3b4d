/*
 * Stand-in for the media picker: lists the files of the chosen kind in the device's Movies
 * folder, lets the user check at most d's count of them and hands them on.
 */
package com.luck.picture.lib.basic;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.luck.picture.lib.e.b0;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class j {
    private final Context context;
    private String mimeType = "";
    private int max = 1;

    private j(Context context) {
        this.context = context;
    }

    public static j a(Context context) {
        return new j(context);
    }

    public j b(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public j c(ImageEngine engine) {
        return this;
    }

    public j d(int max) {
        this.max = max;
        return this;
    }

    // Options that the plain list has no use for.
    public j b(boolean option) {
        return this;
    }

    public j f(int option) {
        return this;
    }

    public j g(int option) {
        return this;
    }

    public void a(b0<LocalMedia> listener) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File[] files = folder.listFiles(file -> {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return type != null && type.startsWith(mimeType);
        });
        File[] found = files == null ? new File[0] : files;
        String[] names = new String[found.length];
        for (int i = 0; i < found.length; i++) {
            names[i] = found[i].getName();
        }
        boolean[] checked = new boolean[found.length];
        new AlertDialog.Builder(context).setTitle(folder.getPath())
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> {
                    int count = 0;
                    for (boolean c : checked) {
                        count += c ? 1 : 0;
                    }
                    if (isChecked && count > max) {
                        checked[which] = false;
                        ((AlertDialog) d).getListView().setItemChecked(which, false);
                    }
                })
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    ArrayList<LocalMedia> chosen = new ArrayList<>();
                    for (int i = 0; i < found.length; i++) {
                        if (checked[i]) {
                            chosen.add(new LocalMedia(found[i].getPath()));
                        }
                    }
                    listener.a(chosen);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.onCancel())
                .setOnCancelListener(d -> listener.onCancel())
                .show();
    }
}
