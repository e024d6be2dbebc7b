package com.quavebex.warbornorigins.client;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Client-only model for a pair of side horns. A horn is built from static
 * cubes grouped into one LayerDefinition. One horn is the mirror image of
 * the other, so both sides are baked from the same data:
 *   - "neg_x" — cubes as listed (pivots at -X)
 *   - "pos_x" — pivots flipped to +X, rotations flipped on Y/Z, X mirror image
 */
public class HornModel {

    // ── Per-cube data ────────────────────────────────────────────────────────
    //
    // name          — part name prefix (each side appends its own suffix)
    // pivotX/Y/Z    — pivot offset from the root (the part's anchor point)
    // rotX/Y/Z      — rotation in degrees (mirrored copies flip Y and Z)
    // boxX/Y/Z      — cube origin relative to pivot
    // sizeX/Y/Z     — cube dimensions
    // u, v          — UV offset in the texture

    private record Segment(String name,
                           float pivotX, float pivotY, float pivotZ,
                           float rotXDeg, float rotYDeg, float rotZDeg,
                           float boxX, float boxY, float boxZ,
                           float sizeX, float sizeY, float sizeZ,
                           int u, int v) {}

    /**
     * Each name gets a side suffix, so names must be unique within this list or addOrReplaceChild
     * makes a later cube replace an earlier one on the same side.
     */
    private static final List<Segment> SEGMENTS = List.of(
        // ── Main beam ────────────────────────────────────────────────────────
        new Segment("main_0",    -5.0f,  -7.0f,  0.0f,    0f,   0f,  22.5f,  -1.0f,   -1.75f, -1.25f,  2.5f, 2.5f, 2.5f, 0, 27),
        new Segment("main_1",    -5.0f,  -7.0f,  0.0f,    0f,  22.5f,0f,   -1.95f,  -1.7f,  -1.25f,  2.1f, 2.0f, 2.0f, 3, 25),
        new Segment("main_3",    -7.022f,-7.7f,  0.86f,   0f, -22.5f,0f,   -0.65f,  -0.9f,  -1.1f,  1.8f, 1.8f, 1.8f, 0, 28),
        new Segment("main_6",    -6.672f,-7.7f,  2.41f,   22.5f,0f,  0f,   -0.95f,  -1.2f,  -1.3f,  1.6f, 1.6f, 1.6f, 0, 29),
        new Segment("main_8",    -6.822f,-8.471f,3.227f, -22.5f,0f,  0f,   -0.7f,   -0.75f, -1.55f, 1.4f, 1.75f,1.5f, 2, 27),
        new Segment("main_10",   -6.822f,-9.913f,3.012f,   0f,  0f, 22.5f,  -0.35f,  -0.4f,  -1.0f,  1.2f, 1.3f, 1.2f,  0, 30),
        new Segment("main_12",   -6.131f,-10.926f,2.662f,  0f,  0f, 45f,    -0.2f,   -0.f,   -0.55f, 1.0f, 1.0f, 1.0f, 6, 28),
        new Segment("main_14",   -5.566f,-11.068f,2.612f,  0f,  0f,-22.5f,  -0.7f,   -0.2f,  -0.4f,  0.8f, 0.8f, 0.8f, 7, 23),
        new Segment("main_16",   -5.362f,-11.037f,2.612f,  0f,  0f, 45f,   -0.3f,   -0.6f,  -0.3f,  0.6f, 1.0f, 0.6f, 6, 24),

        // ── Secondary beam ───────────────────────────────────────────────────
        new Segment("sec_18",    -5.0f,  -5.0f,  2.25f,   0f,   0f, 22.5f,  0.0f,   -0.75f, -1.25f,  1.5f, 1.5f, 1.5f, 2, 27),
        new Segment("sec_19",    -5.0f,  -5.0f,  2.25f,   0f,  22.5f,0f,   -0.45f,  -0.5f,  -1.05f,  1.1f, 1.0f, 1.0f, 2, 30),
        new Segment("sec_20",    -7.022f,-5.7f,  3.11f,   0f, -22.5f,0f,    0.55f,  0.3f,  -2.0f,  0.8f, 0.8f, 0.8f, 3, 27),
        new Segment("sec_21",    -6.672f,-5.7f,  4.66f,  22.5f,   0f,0f,    0.75f,  -0.6f,  -2.6f,  0.6f, 0.6f, 0.6f, 9, 22),
        new Segment("sec_26",    -5.622f,-5.327f,2.974f, 45f,   0f,  0f,   -0.2f,  -0.3f,  -0.5f, 0.4f, 0.4f, 0.6f, 0, 19)
    );

    /** Forward nudge added to every pivot's Z. */
    private static final float GLOBAL_Z_OFFSET = 0.5f;

    /** Bake both mirrored sides into one root part. */
    public static ModelPart bakeRoot() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The suffixes differ, so neither side replaces the other's children, whatever order they
        // are added in.
        addSide(root, "pos_x", true);   // +X side (mirrored)
        addSide(root, "neg_x", false);  // -X side
        // Texture size must match the horn texture; every u/v in SEGMENTS is in 32x32 pixel space.
        return LayerDefinition.create(mesh, 32, 32).bakeRoot();
    }

    private static void addSide(PartDefinition root, String suffix, boolean mirror) {
        // The data is authored for the -X side, so the unmirrored side keeps sign 1 and the
        // mirrored one negates: main_0 pivot X -5 becomes 5.
        float sign = mirror ? -1f : 1f;
        for (Segment s : SEGMENTS) {
            float pivX = s.pivotX() * sign;
            // Mirror: negate the Y and Z rotations to reflect the cube orientation.
            float rotX = s.rotXDeg();
            // Reflecting across the YZ plane keeps the X rotation and reverses Y and Z. For
            // example, main_1's Y 22.5° becomes -22.5°.
            float rotY = mirror ? -s.rotYDeg() : s.rotYDeg();
            float rotZ = mirror ? -s.rotZDeg() : s.rotZDeg();
            // When mirrored, the X origin flips so the cube grows in -X from
            // the new pivot. The box's actual min must shift to keep size.
            float curX = mirror ? -(s.boxX() + s.sizeX()) : s.boxX();
            // Worked example for main_0: box -1.0..1.5 gives curX -(-1.0 + 2.5) = -1.5, so it
            // spans -1.5..1.0, the mirror image.
            CubeListBuilder builder = CubeListBuilder.create()
                .texOffs(s.u(), s.v());
            // mirror() must come before addBox: it flips the texture on cubes added after it, so
            // the mirrored side reads as a reflection.
            if (mirror) builder.mirror();
            builder.addBox(curX, s.boxY(), s.boxZ(), s.sizeX(), s.sizeY(), s.sizeZ());
            // The Z nudge moves only pivots, so cube shapes relative to their pivots stay as
            // listed (main_0 pivot Z 0 becomes 0.5). Degrees convert to radians here, so 22.5° is
            // about 0.3927.
            root.addOrReplaceChild(
                s.name() + "_" + suffix,
                builder,
                PartPose.offsetAndRotation(pivX, s.pivotY(), s.pivotZ() + GLOBAL_Z_OFFSET,
                                           (float) Math.toRadians(rotX),
                                           (float) Math.toRadians(rotY),
                                           (float) Math.toRadians(rotZ)));
        }
    }

    /**
     * Static factory only; never instantiated.
     */
    private HornModel() {}
}
