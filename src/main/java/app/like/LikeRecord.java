/*
 * Plain mutable holder that pairs a like count and an unlike count with the LikeType they belong
 * to.
 */
package app.like;

public class LikeRecord {
    public int likeCount;
    public int unlikeCount;
    public LikeType likeType;

    public LikeRecord(int likeCount, int unlikeCount, LikeType likeType) {
        this.likeCount = likeCount;
        this.unlikeCount = unlikeCount;
        this.likeType = likeType;
    }
}
