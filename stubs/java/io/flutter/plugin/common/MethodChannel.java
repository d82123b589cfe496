// Stand-in for io.flutter.plugin.common.MethodChannel of the Flutter embedding (not served).
// Plain Java, no Dart runs: calls go to the channel's BinaryMessenger (the engine's DartExecutor,
// which records them), and the handler set here is kept there, so calls "from Dart" can be made
// with DartExecutor.callFromDart.
package io.flutter.plugin.common;

/**
 * A named channel for method calls between the app's Java side and Dart.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;

    /**
     * No codec is taken; the embedding's two-argument constructor uses StandardMethodCodec to
     * encode calls.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Calls method on the Dart side with the given arguments; no reply is awaited.
     */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    /**
     * Registers the handler for calls from Dart on this channel, replacing any earlier one.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /**
     * Handles a method call from Dart.
     */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * The reply to a call from Dart. The app never answers, so no member is declared here.
     */
    public interface Result {
    }
}
