particle minecraft:smoke ~ ~1 ~ 0.3 0.5 0.3 0.02 20
playsound minecraft:entity.enderman.teleport player @a ~ ~ ~ 0.6 1.4
