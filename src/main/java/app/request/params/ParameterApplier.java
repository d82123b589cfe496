/*
 * Contract for adding one value to an outgoing request's query list or header map.
 */
package app.request.params;

import java.util.List;
import java.util.Map;

import com.teltario.ichannel.swagger.codegen.NameValuePair;

public interface ParameterApplier {
    void applyTo(List<NameValuePair> query, Map<String, String> headers);
}
