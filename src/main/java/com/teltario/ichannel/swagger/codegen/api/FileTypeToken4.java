/*
 * Gson TypeToken subclass capturing java.io.File as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.google.gson.reflect.TypeToken;

import java.io.File;

class FileTypeToken4 extends TypeToken<File> {
}
