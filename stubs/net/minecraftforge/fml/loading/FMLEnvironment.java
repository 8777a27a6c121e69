// Stand-in for Forge's FMLEnvironment: the side that the host runs, the client unless it says otherwise.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
