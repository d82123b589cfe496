/*
 * Base for API tasks: it holds a status code field, the paired fetch/execute and
 * getResult/getResult2 entry points, and readStream, which ApiClient and its subclasses use to
 * turn a response stream into text.
 */
package com.teltario.ichannel.webservice.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseApiTask<T> {

	protected int statusCode = 0;

	public int getStatusCode() {
		return statusCode;
	}

	// Some tasks implement fetch/getResult2 and others execute/getResult; each pair calls its
	// other name, so a task must override one name of each pair.
	public int fetch() throws Exception { return execute(); }
	public int execute() throws Exception { return fetch(); }
	public T getResult2() { return getResult(); }
	public T getResult() { return getResult2(); }

	/**
	 * Reads the stream as UTF-8, line by line, joining lines with "\n" and trimming the outer
	 * whitespace. The reader and the stream are closed on every path. Null input gives null, and a
	 * read failure is printed and returns whatever text was read before it.
	 */
	protected String readStream(InputStream inputStream) {
		String result = null;
		BufferedReader reader = null;
		if (inputStream != null) {
			StringBuilder sb = null;
			try {
				sb = new StringBuilder();
				reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null)
						reader.close();
					if (inputStream != null)
						inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (sb != null) {
				result = sb.toString().trim();
			}
		}
		return result;
	}
}
