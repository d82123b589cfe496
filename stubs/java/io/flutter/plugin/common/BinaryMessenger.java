// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (not served).
// The real messenger carries encoded bytes between Java and Dart; with no Dart VM and no codec
// here, it carries MethodCall objects between a MethodChannel and its DartExecutor.
package io.flutter.plugin.common;

/**
 * The Java end of the channels of one engine.
 */
public interface BinaryMessenger {

    /**
     * Java to Dart: delivers call on the named channel.
     */
    void send(String channel, MethodCall call);

    /**
     * Dart to Java: calls arriving on the named channel go to handler; null removes it.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
