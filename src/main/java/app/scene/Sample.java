package app.scene;

/**
 * One queued pointer sample of a ScrollController: a position in display pixels and its kind, 1
 * press, 2 move or 4 release.
 */
final class Sample
{
    int x;
    int y;
    int kind;

    void set(int x, int y, int kind)
    {
        this.x = x;
        this.y = y;
        this.kind = kind;
    }
}
