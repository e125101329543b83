/*
 * Scores an object as an int.
 */
package codec;

public interface CodecScorer {
    int score(Object obj);
}
