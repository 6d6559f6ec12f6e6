// Stand-in for Brigadier's Message: a text that has a plain string form.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
