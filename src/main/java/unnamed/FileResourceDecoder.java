package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FileResourceDecoder implements ResourceDecoder<File, File> {
  @Override
  public boolean handles(@NonNull File source, @NonNull DecodeOptions options) {
    return true;
  }

  @Override
  public Resource<File> decode(
      @NonNull File source, int width, int height, @NonNull DecodeOptions options) {
    return new FileBackedResource(source);
  }
}
