package unnamed

/** The settings of the icon's particle burst: the library's defaults. */
class ParticleSettings
