/*
 * A minimal nullable holder whose get() returns null when empty; of, ofNullable and empty are the
 * only ways to build one.
 */
package com.syrotro.necp.core.service.function;

/**
 * 可为空的值。与 java.util.Optional 不同，get() 在无值时返回 null。
 */
public final class Optional<T> {
	/**
	 * Shared empty instance; empty() and ofNullable(null) both hand out this one object, cast to
	 * the wanted type.
	 */
	private static final Optional<?> EMPTY = new Optional<>(null);

	private final T value;

	private Optional(T value) {
		this.value = value;
	}

	@SuppressWarnings("unchecked")
	public static <T> Optional<T> empty() {
		return (Optional<T>) EMPTY;
	}

	public static <T> Optional<T> of(T value) {
		// Unlike ofNullable, a null value here is refused with a NullPointerException.
		if (value == null) {
			throw new NullPointerException();
		}
		return new Optional<>(value);
	}

	public static <T> Optional<T> ofNullable(T value) {
		return value == null ? empty() : new Optional<>(value);
	}

	public T get() {
		return value;
	}

	public boolean isPresent() {
		return value != null;
	}

	public T orElse(T other) {
		return value != null ? value : other;
	}
}
