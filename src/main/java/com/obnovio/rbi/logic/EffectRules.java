/*
 * Maps a block state to per-effect parameter records through an ordered list of predicate rules.
 * getParams walks RULES in insertion order and returns the requested record type from the first
 * rule whose test passes. Each BlockConfig keeps at most one record per class, and a rule without
 * the requested type yields null, which callers treat as that effect being off. The static block
 * fills RULES once at class load and ends with a catch-all rule.
 */
package com.obnovio.rbi.logic;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class EffectRules {

	@FunctionalInterface
	public interface HitContext {
		boolean test(BlockState state);
	}

	public interface IEffectParams {}

	public record SmokeParams(int amount, int lifetime, float startSize, float maxSize, float alpha) implements IEffectParams {}
	public record DebrisParams(int amount) implements IEffectParams {}
	public record SparkParams(float chance) implements IEffectParams {}

	public static class BlockConfig {
		/**
		 * Keyed by the record's own class, so with() replaces an earlier record of the same type
		 * instead of adding a second.
		 */
		private final Map<Class<? extends IEffectParams>, IEffectParams> paramsMap = new HashMap<>();
		
		public BlockConfig with(IEffectParams params) {
			paramsMap.put(params.getClass(), params);
			return this;
		}

		public <T extends IEffectParams> T get(Class<T> type) {
			// Gives null when no record of that type was added; the cast holds because with()
			// stores each record under its own class.
			return type.cast(paramsMap.get(type));
		}

		// Создает конфиг со всеми типами параметров, заполненными значениями по умолчанию
		public static BlockConfig createFallback() {
			BlockConfig config = new BlockConfig();
			
			// Scans EffectRules' nested types reflectively, so any new IEffectParams record is
			// covered without edits. Numbers become -1, booleans true and anything else null; for
			// example, SparkParams gets chance -1.0f.
			for (Class<?> clazz : EffectRules.class.getDeclaredClasses()) {
				if (clazz.isRecord() && IEffectParams.class.isAssignableFrom(clazz)) {
					try {
						// Takes the first declared constructor, which for these records is the
						// canonical one since none declares another.
						var ctor = clazz.getDeclaredConstructors()[0];
						ctor.setAccessible(true);

						Class<?>[] paramTypes = ctor.getParameterTypes();
						Object[] args = new Object[paramTypes.length];
						for (int i = 0; i < paramTypes.length; i++) {
							if (paramTypes[i] == int.class) args[i] = -1;
							else if (paramTypes[i] == float.class) args[i] = -1.0f;
							else if (paramTypes[i] == double.class) args[i] = -1.0;
							else if (paramTypes[i] == boolean.class) args[i] = true;
							else args[i] = null;
						}

						IEffectParams params = (IEffectParams) ctor.newInstance(args);
						config.with(params);

					} catch (Exception e) {
						// Any reflection failure aborts with an unchecked exception naming the
						// record.
						throw new RuntimeException("Не удалось сгенерировать фоллбек для " + clazz.getSimpleName(), e);
					}
				}
			}
			
			return config;
		}
	}

	// Правила проверяются по порядку, срабатывает первое подходящее
	private static final Map<HitContext, BlockConfig> RULES = new LinkedHashMap<>();

	static {
		// States passing m_60795_, or whose m_60819_ result is not m_76178_, get an empty config,
		// so every lookup for them returns null and no effect is produced.
		register(state -> state.m_60795_() || !state.m_60819_().m_76178_(), new BlockConfig());

		register(state -> BlocksInteraction.isGlass(state), 
			new BlockConfig()
				.with(new DebrisParams(-1))
				.with(new SmokeParams(-1, -1, -1.0f, -1.0f, -1.0f)));
		
		register(state -> BlocksInteraction.isWood(state), 
			new BlockConfig().with(new DebrisParams(-1))
				.with(new SmokeParams(-1, -1, -1.0f, -1.0f, -1.0f)));
		
		// Metal has no DebrisParams, so debris is skipped. Because glass and wood are registered
		// earlier, a state that passes both wood and metal gets the wood config.
		register(state -> BlocksInteraction.isMetal(state), 
				new BlockConfig()
					.with(new SmokeParams(-1, 15, 0.15f, 3f, 0.18F)) 
					.with(new SparkParams(1.0f)));

		// The catch-all gives every remaining state debris and smoke.
		register(state -> true, new BlockConfig()
					.with(new DebrisParams(-1))
					.with(new SmokeParams(-1, -1, -1.0f, -1.0f, -1.0f))
		);
	}

	/**
	 * The keys are lambdas compared by identity, so each call adds a new entry at the end of the
	 * order.
	 */
	private static void register(HitContext condition, BlockConfig config) {
		RULES.put(condition, config);
	}

	public static <T extends IEffectParams> T getParams(BlockState state, Class<T> paramClass) {
		for (Map.Entry<HitContext, BlockConfig> entry : RULES.entrySet()) {
			if (entry.getKey().test(state)) {
				return entry.getValue().get(paramClass);
			}
		}
		// Only reached when no rule matches, which the final catch-all prevents while it stays
		// registered.
		return null;
	}
}
