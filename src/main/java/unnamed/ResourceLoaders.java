/*
 * Builds animatable value wrappers by parsing keyframe lists from a ValueReader, each factory
 * pairing a wrapper type with its own ValueParser. Every path ends in KeyframeListParser.parse;
 * they differ only in the parser, the scale argument (ScaleUtils.getScale() or 1f) and the final
 * boolean flag.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class ResourceLoaders {
	/**
	 * When angle is false the parser receives a scale of 1f; when true it receives the current
	 * ScaleUtils.getScale() value.
	 */
	public static TrimValue createLoader(ValueReader reader, ParseContext importer, boolean angle) throws IOException {
		return new TrimValue(fetchScaledItems(reader, angle ? ScaleUtils.getScale() : 1f, importer, TrimValueParser.INSTANCE));
	}

	static OpacityValue createListLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new OpacityValue(fetchItems(reader, importer, OpacityValueParser.INSTANCE));
	}

	/**
	 * The only loader that passes true as the last parse argument; it also applies the current
	 * scale with the spatial parser.
	 */
	static AnimatableValue createPrimaryLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new AnimatableValue(KeyframeListParser.parse(reader, importer, ScaleUtils.getScale(), SpatialValueParser.INSTANCE, true));
	}

	static SecondaryValue createSecondaryLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new SecondaryValue(fetchItems(reader, importer, SecondaryValueParser.INSTANCE));
	}

	static TertiaryValue createTertiaryLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new TertiaryValue(fetchItems(reader, importer, TertiaryValueParser.INSTANCE));
	}

	/**
	 * Same as createLoader with angle true, so the scale from ScaleUtils.getScale() is always
	 * passed.
	 */
	public static TrimValue createDefaultLoader(ValueReader reader, ParseContext importer) throws IOException {
		return createLoader(reader, importer, true);
	}

	/**
	 * Builds a fresh IndexedValueParser for each call, carrying the given index, instead of using
	 * a shared instance.
	 */
	static ColorValue createIndexedLoader(ValueReader reader, ParseContext importer, int index) throws IOException {
		return new ColorValue(fetchItems(reader, importer, new IndexedValueParser(index)));
	}

	/**
	 * Unscaled path: scale is fixed at 1f and the flag at false.
	 */
	private static <T> List<Keyframe<T>> fetchItems(ValueReader reader, ParseContext importer, ValueParser<T> parser) throws IOException {
		return KeyframeListParser.parse(reader, importer, 1f, parser, false);
	}

	static ScaledValue createScaledLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new ScaledValue(fetchScaledItems(reader, ScaleUtils.getScale(), importer, ScaledValueParser.INSTANCE));
	}

	static TypedAnimatableValue createTypedLoader(ValueReader reader, ParseContext importer) throws IOException {
		return new TypedAnimatableValue(fetchItems(reader, importer, TypedAnimatableValueParser.INSTANCE));
	}

	/**
	 * Like fetchItems, except that the caller chooses the scale.
	 */
	private static <T> List<Keyframe<T>> fetchScaledItems(ValueReader reader, float scale, ParseContext importer, ValueParser<T> mapper) throws IOException {
		return KeyframeListParser.parse(reader, importer, scale, mapper, false);
	}
}
