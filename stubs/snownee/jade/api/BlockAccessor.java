// Stand-in for Jade's BlockAccessor (standin.jade.JadeHost.Block implements it).
package snownee.jade.api;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public interface BlockAccessor extends Accessor<class_3965> {
    class_2248 getBlock();

    class_2680 getBlockState();

    class_2586 getBlockEntity();

    class_2338 getPosition();
}
