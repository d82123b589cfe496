// Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter embedding (not
// served). Plain Java, no Dart runs: it records the entrypoint it was started on, keeps the
// method-call handler of each channel and records the calls sent towards Dart. callFromDart and
// getCallsToDart are the stand-in's own, for driving the app's Java side as the Dart module would.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs an engine's Dart code and carries its channel messages.
 */
public class DartExecutor implements BinaryMessenger {

    private DartEntrypoint dartEntrypoint;
    private boolean stopped = false;
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, List<MethodCall>> callsToDart = new HashMap<>();

    /**
     * Returns the executor itself, whereas the embedding returns a separate messenger object that
     * forwards to the executor.
     */
    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /**
     * Starts the Dart side on the given entrypoint (here: remembers it).
     */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        // A second call replaces the recorded entrypoint; the embedding's executor ignores every
        // call after the first and logs a warning.
        this.dartEntrypoint = dartEntrypoint;
    }

    /**
     * The entrypoint this executor was started on, or null.
     */
    public DartEntrypoint getDartEntrypoint() {
        return dartEntrypoint;
    }

    /**
     * Ends the executor with its engine: handlers are dropped and later sends are ignored.
     */
    public void stop() {
        stopped = true;
        handlers.clear();
    }

    @Override
    public void send(String channel, MethodCall call) {
        if (stopped) {
            return;
        }
        List<MethodCall> calls = callsToDart.get(channel);
        if (calls == null) {
            calls = new ArrayList<>();
            callsToDart.put(channel, calls);
        }
        calls.add(call);
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler != null) {
            handlers.put(channel, handler);
        } else {
            handlers.remove(channel);
        }
    }

    /**
     * The calls sent towards Dart on channel so far, oldest first.
     */
    public List<MethodCall> getCallsToDart(String channel) {
        List<MethodCall> calls = callsToDart.get(channel);
        return calls != null ? new ArrayList<>(calls) : new ArrayList<MethodCall>();
    }

    /**
     * Delivers call on channel as if Dart had made it. Returns false when no handler is set
     * there (the call is then dropped, as in the real embedding).
     */
    public boolean callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMethodCall(call, result);
        return true;
    }

    /**
     * A Dart function to start an engine on, in the bundle at pathToBundle.
     */
    public static class DartEntrypoint {

        public final String pathToBundle;

        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
