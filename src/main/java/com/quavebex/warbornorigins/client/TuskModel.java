/*
 * Builds one baked model holding two tusks, each made of a base cube and a tip cube. bakeRoot runs
 * addSide twice on the same root: once with the segments as listed for the pos_x parts, and once
 * reflected across X for the neg_x parts. It then bakes the result against a 16×16 texture.
 */
package com.quavebex.warbornorigins.client;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Client-only model for a pair of small tusks. Bakes both mirrored sides
 * into one mesh. Each tusk is a base + tip cube pair.
 */
public class TuskModel {

    private record Segment(String name,
                           float pivotX, float pivotY, float pivotZ,
                           float rotXDeg, float rotYDeg, float rotZDeg,
                           float boxX, float boxY, float boxZ,
                           float sizeX, float sizeY, float sizeZ,
                           int u, int v) {}

    /**
     * Names must differ within a side, because addOrReplaceChild keeps only the last part under a
     * name; the side suffix keeps the two copies of each segment apart.
     */
    private static final List<Segment> SEGMENTS = List.of(
        // Base cube with a slight tilt.
        new Segment("base", 2.2f, -1.6f, 3.6f,
            20f, 15f, 0f,
            -0.55f, -0.3f, 0f, 1.1f, 1.1f, 1.5f, 0, 0),
        // Tip sits further out and tilts the other way on X (rotX -35°).
        new Segment("tip", 2.75f, -2.35f, 4.55f,
            -35f, 20f, 0f,
            -0.45f, -0.15f, 0f, 0.9f, 0.9f, 1.2f, 0, 6)
    );

    public static ModelPart bakeRoot() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The unmirrored side keeps the listed pivots, which are on +X (2.2 and 2.75), so the
        // suffix matches where these parts sit.
        addSide(root, "pos_x", false);
        addSide(root, "neg_x", true);
        // Both UV offsets, (0,0) and (0,6), must fit inside this 16×16 texture.
        return LayerDefinition.create(mesh, 16, 16).bakeRoot();
    }

    private static void addSide(PartDefinition root, String suffix, boolean mirror) {
        float sign = mirror ? -1f : 1f;
        for (Segment s : SEGMENTS) {
            // Reflects the pivot across X, e.g. base 2.2 becomes -2.2 on the mirrored side.
            float pivX = s.pivotX() * sign;
            float rotX = s.rotXDeg();
            // Reflecting across X keeps the X rotation but reverses the Y and Z turns, e.g. base
            // rotY 15° becomes -15°.
            float rotY = mirror ? -s.rotYDeg() : s.rotYDeg();
            float rotZ = mirror ? -s.rotZDeg() : s.rotZDeg();
            // The box is rebuilt so it spans the reflected interval, e.g. base boxX -0.55 and size
            // 1.1 gives -(-0.55+1.1) = -0.55, covering -0.55..0.55 either way.
            float curX = mirror ? -(s.boxX() + s.sizeX()) : s.boxX();
            CubeListBuilder builder = CubeListBuilder.create()
                .texOffs(s.u(), s.v());
            // Flips the UV mapping so the texture also reads as a mirror image.
            if (mirror) builder.mirror();
            builder.addBox(curX, s.boxY(), s.boxZ(), s.sizeX(), s.sizeY(), s.sizeZ());
            root.addOrReplaceChild(
                s.name() + "_" + suffix,
                builder,
                PartPose.offsetAndRotation(pivX, s.pivotY(), s.pivotZ(),
                                           (float) Math.toRadians(rotX),
                                           (float) Math.toRadians(rotY),
                                           (float) Math.toRadians(rotZ)));
        }
    }

    private TuskModel() {}
}
