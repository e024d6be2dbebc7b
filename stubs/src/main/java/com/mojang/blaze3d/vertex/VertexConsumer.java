// Stand-in for Mojang's VertexConsumer: receives transformed vertex positions.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void addVertex(float x, float y, float z);
}
