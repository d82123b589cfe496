// Stand-in for io.flutter.plugin.common.MethodCall of the Flutter embedding (not served): a
// method name and its arguments, as passed over a MethodChannel.
package io.flutter.plugin.common;

/**
 * Only the two public fields are given; the embedding's MethodCall also reads map arguments by key
 * with argument(key).
 */
public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
