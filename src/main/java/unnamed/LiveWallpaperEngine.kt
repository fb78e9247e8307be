/*
 * A BaseFlowBall subclass that adds no members or overrides.
 */
package unnamed

class LiveWallpaperEngine : BaseFlowBall()
