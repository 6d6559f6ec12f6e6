// Stand-in Jade host: runs a plugin's common then client registration, keeps its providers and builds tooltips.
package standin.jade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.BoxStyle;
import snownee.jade.api.ui.Element;
import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;
import snownee.jade.api.ui.IProgressStyle;

public final class JadeHost {
    public record DataProvider(IServerDataProvider<BlockAccessor> provider, Class<?> target) {
    }

    public record ComponentProvider(IBlockComponentProvider provider, Class<?> target) {
    }

    public static final List<DataProvider> DATA_PROVIDERS = new ArrayList<>();
    public static final List<ComponentProvider> COMPONENT_PROVIDERS = new ArrayList<>();
    /** Config toggles by key; tests may flip them. Unknown keys read as true. */
    public static final Map<class_2960, Boolean> CONFIG = new HashMap<>();
    public static final IPluginConfig PLUGIN_CONFIG = key -> CONFIG.getOrDefault(key, true);

    /** A progress bar element; its text is the message. */
    public static final class Progress extends Element {
        public final float ratio;
        public final class_2561 text;

        public Progress(float ratio, class_2561 text) {
            this.ratio = ratio;
            this.text = text;
        }

        @Override
        public class_2561 getMessage() {
            return text;
        }
    }

    public static final IElementHelper ELEMENTS = new IElementHelper() {
        // Returns a Progress that records only ratio and text; style, boxStyle and canDecrease are
        // ignored and nothing is drawn, unlike Jade's progress element.
        public IElement progress(float ratio, class_2561 text, IProgressStyle style, BoxStyle boxStyle, boolean canDecrease) {
            return new Progress(ratio, text);
        }

        public IProgressStyle progressStyle() {
            return new IProgressStyle() {
            };
        }
    };

    /** A tooltip that keeps its lines. */
    public static final class Tooltip implements ITooltip {
        public final List<IElement> lines = new ArrayList<>();

        public void add(IElement element) {
            lines.add(element);
        }

        public IElementHelper getElementHelper() {
            return ELEMENTS;
        }

        /** Each line's text: getMessage(), else the first Component field of the element (read reflectively). */
        public List<String> texts() {
            List<String> out = new ArrayList<>();
            for (IElement line : lines) {
                class_2561 text = line.getMessage();
                for (Class<?> c = line.getClass(); text == null && c != null; c = c.getSuperclass()) {
                    for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                        if (class_2561.class.isAssignableFrom(f.getType()) && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                            try {
                                f.setAccessible(true);
                                text = (class_2561) f.get(line);
                            } catch (ReflectiveOperationException | RuntimeException e) {
                                continue;
                            }
                            if (text != null) {
                                break;
                            }
                        }
                    }
                }
                out.add(text == null ? "" : text.getString());
            }
            return out;
        }
    }

    /** A looked-at block; the server data tag starts empty. */
    public static class Block implements BlockAccessor {
        private final class_1937 level;
        private final class_1657 player;
        private final class_2338 pos;
        private final class_2680 state;
        private final class_2586 blockEntity;
        private final boolean details;
        private final class_2487 serverData = new class_2487();

        public Block(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, boolean details) {
            this.level = level;
            this.player = player;
            this.pos = pos;
            this.state = state;
            this.blockEntity = blockEntity;
            this.details = details;
        }

        public class_1937 getLevel() {
            return level;
        }

        public class_1657 getPlayer() {
            return player;
        }

        /**
         * This tag is filled in-process by JadeHost.appendServerData on the same accessor, instead
         * of arriving from the server as the client-side data does in Jade.
         */
        public class_2487 getServerData() {
            return serverData;
        }

        public boolean showDetails() {
            return details;
        }

        public class_2248 getBlock() {
            return state == null ? null : state.method_26204();
        }

        public class_2680 getBlockState() {
            return state;
        }

        public class_2586 getBlockEntity() {
            return blockEntity;
        }

        public class_2338 getPosition() {
            return pos;
        }
    }

    private JadeHost() {
    }

    public static void loadPlugin(IWailaPlugin plugin) {
        plugin.register((provider, target) -> DATA_PROVIDERS.add(new DataProvider(provider, target)));
        plugin.registerClient(new IWailaClientRegistration() {
            public void addConfig(class_2960 key, boolean defaultValue) {
                CONFIG.putIfAbsent(key, defaultValue);
            }

            public void registerBlockComponent(IBlockComponentProvider provider, Class<?> target) {
                COMPONENT_PROVIDERS.add(new ComponentProvider(provider, target));
            }
        });
    }

    /** Runs every data provider whose class fits the block entity into the accessor's server data. */
    public static void appendServerData(BlockAccessor accessor) {
        for (DataProvider p : DATA_PROVIDERS) {
            if (p.target().isInstance(accessor.getBlockEntity())) {
                p.provider().appendServerData(accessor.getServerData(), accessor);
            }
        }
    }

    /** Runs every component provider whose class fits the block into a new tooltip. */
    public static Tooltip tooltip(BlockAccessor accessor) {
        Tooltip tooltip = new Tooltip();
        for (ComponentProvider p : COMPONENT_PROVIDERS) {
            if (p.target().isInstance(accessor.getBlock())) {
                p.provider().appendTooltip(tooltip, accessor, PLUGIN_CONFIG);
            }
        }
        return tooltip;
    }

    /** Server data then tooltip, as Jade does for a looked-at block. */
    public static Tooltip lookAt(BlockAccessor accessor) {
        appendServerData(accessor);
        return tooltip(accessor);
    }
}
