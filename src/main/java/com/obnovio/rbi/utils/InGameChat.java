/*
 * Builds a Component from "[DEBUG] " plus the message and passes it to m_213846_ for each element
 * of level.m_6907_().
 */
package com.obnovio.rbi.utils;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class InGameChat {
    public static void print(Level level, String message) {
        level.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("[DEBUG] " + message)));
    }
}
