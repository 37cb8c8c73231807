/*
 * Stand-in for the device-id SDK's native library (libmsaoaidsec). OAIDHelper loads it with
 * System.loadLibrary before it calls MdidSdkHelper; the Java stand-in of MdidSdkHelper does the
 * work, so the library only has to exist and load. The build compiles it with the machine's cc.
 */
int msaoaidsec_loaded(void) {
    return 1;
}
