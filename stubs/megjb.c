/* Stand-in for the billing SDK's native library libmegjb: empty, so that loadLibrary finds it. */
