// Stand-in for the Fabric loader's start: weaves the mod's mixins into every mod and stand-in class as it loads,
// then creates and calls the entrypoints named by fabric.mod.json and runs the stand-in server (StandInServer).
package standin.launch;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mezz.jei.api.IModPlugin;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import snownee.jade.api.IWailaPlugin;
import standin.jade.JadeHost;
import standin.jei.JeiHost;

public final class Launcher {
    /** Packages whose classes pass through the mixin transformer: the mod and its stand-in hosts. */
    private static final String[] WOVEN = {"net/minecraft/", "zalsalix/", "earth/", "com/teamresourceful/",
            "net/fabricmc/", "mezz/", "snownee/", "me/jellysquid/", "com/mojang/"};
    /** Entrypoint keys in the order Fabric and the plugin hosts call them. */
    private static final String[] ENTRYPOINTS = {"main", "client", "jei_mod_plugin", "jade"};

    private static JsonObject modJson;
    private static boolean booted;
    private static boolean started;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        start();
        StandInServer.run(args.length > 0 ? args[0] : "minecraft:overworld");
    }

    /** Registers the mixin transformer; must run before any Minecraft or mod class loads. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            modJson = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Instrumentation instrumentation = ByteBuddyAgent.install();
            MixinBootstrap.init();
            for (JsonElement config : modJson.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
            instrumentation.addTransformer(new ClassFileTransformer() {
                @Override
                public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                        ProtectionDomain domain, byte[] bytes) {
                    // Only classes under the WOVEN prefixes pass through Mixin here, while the
                    // Fabric loader hands every class it loads to the transformer.
                    if (className == null || !isWoven(className)) {
                        return null;
                    }
                    String name = className.replace('/', '.');
                    try {
                        byte[] out = transformer.transformClassBytes(name, name, bytes);
                        return out == bytes ? null : out;
                    } catch (Throwable t) {
                        System.err.println("[launcher] mixin transform of " + name + " failed: " + t);
                        t.printStackTrace();
                        return null;
                    }
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException("stand-in launcher could not boot Mixin", e);
        }
    }

    private static boolean isWoven(String className) {
        for (String prefix : WOVEN) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** Boots, then creates and calls every entrypoint of fabric.mod.json once. */
    public static synchronized void start() {
        boot();
        if (started) {
            return;
        }
        started = true;
        JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
        for (String key : ENTRYPOINTS) {
            if (!entrypoints.has(key)) {
                continue;
            }
            for (JsonElement element : entrypoints.getAsJsonArray(key)) {
                String className = element.getAsString();
                Object instance;
                try {
                    instance = Class.forName(className).getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException | NoClassDefFoundError e) {
                    // A missing entrypoint class is logged and skipped, where the Fabric loader
                    // stops the launch with an error.
                    System.out.println("[launcher] entrypoint " + key + ": " + className + " is not in the build yet");
                    continue;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("entrypoint " + key + ": " + className, e);
                }
                call(key, instance);
                System.out.println("[launcher] entrypoint " + key + ": called " + className);
            }
        }
    }

    private static void call(String key, Object instance) {
        switch (key) {
            case "main" -> ((ModInitializer) instance).onInitialize();
            case "client" -> ((ClientModInitializer) instance).onInitializeClient();
            // The jei_mod_plugin and jade entrypoints are called here right after main and client,
            // whereas in a real game JEI and Jade look up and call these entrypoints themselves.
            case "jei_mod_plugin" -> JeiHost.loadPlugin((IModPlugin) instance);
            case "jade" -> JadeHost.loadPlugin((IWailaPlugin) instance);
            default -> throw new IllegalArgumentException(key);
        }
    }
}
