/*
 * Replaces the monster spawn cap: at the head of getMaxInstancesPerChunk, MONSTER returns
 * ServerEventsHandler.currentMonsterCap and cancels the original body, while other categories keep
 * their usual value.
 */
package io.github.valtetor.prgmoncap.mixin;

import io.github.valtetor.prgmoncap.ServerEventsHandler;
import net.minecraft.world.entity.MobCategory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobCategory.class)
public class MobCategoryMixin {
    @Inject(method = "getMaxInstancesPerChunk", at = @At("HEAD"), cancellable = true)
    private void getMaxInstancesPerChunk(CallbackInfoReturnable<Integer> cir) {
        // The cast to Object is needed because the compiler sees the mixin class, not a
        // MobCategory.
        if ((Object) this == MobCategory.MONSTER) {
            cir.setReturnValue(ServerEventsHandler.currentMonsterCap);
        }
    }
}
