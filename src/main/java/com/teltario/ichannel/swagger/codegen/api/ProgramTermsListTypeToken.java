/*
 * Gson TypeToken subclass capturing ProgramTermsList as a generic type for deserializing
 * responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.ProgramTermsList;
import com.google.gson.reflect.TypeToken;

class ProgramTermsListTypeToken extends TypeToken<ProgramTermsList> {
}
