package com.s2s.doupnow;

import android.support.v7.app.AppCompatActivity;

/** Bare screen standing in until its issue delivers it. */
public class ImageUploadActivity extends AppCompatActivity {
}
