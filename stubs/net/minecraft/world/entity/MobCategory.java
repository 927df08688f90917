// Stand-in for Minecraft's MobCategory: the monster category and its spawn cap.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER(70);

    private final int max;

    MobCategory(int max) {
        this.max = max;
    }

    public int getMaxInstancesPerChunk() {
        return max;
    }
}
