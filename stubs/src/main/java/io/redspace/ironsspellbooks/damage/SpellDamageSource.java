// Stand-in for Iron's Spellbooks' SpellDamageSource: damage that carries its spell.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class SpellDamageSource extends DamageSource {
    private final AbstractSpell spell;

    public SpellDamageSource(Entity caster, AbstractSpell spell) {
        super(caster, caster);
        this.spell = spell;
    }

    public AbstractSpell spell() { return spell; }
}
