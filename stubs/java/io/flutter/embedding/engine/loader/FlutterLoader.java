// Stand-in for io.flutter.embedding.engine.loader.FlutterLoader of the Flutter embedding (not
// served). Nothing is loaded: no native library, no Dart snapshot; it returns plain values.
package io.flutter.embedding.engine.loader;

/**
 * Finds the Flutter module's assets.
 */
public final class FlutterLoader {

    /**
     * The asset folder a Flutter module bundles its Dart code and assets in.
     */
    private static final String APP_BUNDLE_PATH = "flutter_assets";

    /**
     * Returns the folder name without any setup, whereas the embedding's loader throws unless
     * startInitialization ran first.
     */
    public String findAppBundlePath() {
        return APP_BUNDLE_PATH;
    }
}
