// Stand-in for the code-scanner library's ScanMode: stop after one code, keep scanning, or only preview.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE, CONTINUOUS, PREVIEW
}
