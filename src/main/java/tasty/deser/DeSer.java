package tasty.deser;

/**
 * Both serializes and parses one entity type.
 * @param <T> the entity type
 * @param <B> the builder type for serialization
 * @param <H> the data helper getting passed in to parse
 */
public interface DeSer<T, B, H> extends Serializer<T, B>, Parser<T, H> {
}
