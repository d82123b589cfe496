/*
 * Holds one named request value and, when applied, adds it to the query list or the header map
 * depending on its kind.
 */
package app.request.params;

import java.util.List;
import java.util.Map;

import com.teltario.ichannel.swagger.codegen.NameValuePair;

public class RequestParameter implements ParameterApplier {
    private final String kind;
    private final String name;
    private String value;
    private String prefix;

    public RequestParameter(String kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    @Override
    public void applyTo(List<NameValuePair> query, Map<String, String> headers) {
        String finalValue = value;

        // A null value adds nothing, and so does any kind other than "query" or "header". A prefix
        // of "P" with the value "v" gives "P v".
        if (finalValue != null) {
            if (prefix != null)
                finalValue = prefix + " " + value;

            if ("query".equals(kind))
                query.add(new NameValuePair(name, finalValue));
            else if ("header".equals(kind))
                headers.put(name, finalValue);
        }
    }

    public void setValue(String value) {
        this.value = value;
    }
}
