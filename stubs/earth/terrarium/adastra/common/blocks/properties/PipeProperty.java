// Stand-in for Ad Astra's PipeProperty: how a pipe side connects.
package earth.terrarium.adastra.common.blocks.properties;

import java.util.Locale;
import net.minecraft.class_3542;

public enum PipeProperty implements class_3542 {
    NONE, NORMAL, INSERT, EXTRACT;

    public boolean isNone() {
        return this == NONE;
    }

    public boolean isNormal() {
        return this == NORMAL;
    }

    public boolean isInsert() {
        return this == INSERT;
    }

    public boolean isExtract() {
        return this == EXTRACT;
    }

    // Wrench order: normal -> extract -> insert -> none -> normal.
    public PipeProperty next() {
        return switch (this) {
            case NORMAL -> EXTRACT;
            case EXTRACT -> INSERT;
            case INSERT -> NONE;
            case NONE -> NORMAL;
        };
    }

    @Override
    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
