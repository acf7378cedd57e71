// Stand-in for the game's VertexConsumer, not the real interface: nothing is drawn here.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
