/*
 * Gson TypeToken subclass capturing AchievementList as a generic type for deserializing responses.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.item.AchievementList;
import com.google.gson.reflect.TypeToken;

class AchievementListTypeToken extends TypeToken<AchievementList> {
}
