/*
 * Gson TypeToken subclass capturing Contact as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.Contact;
import com.google.gson.reflect.TypeToken;

class ContactTypeToken2 extends TypeToken<Contact> {
}
