// Stand-in for AndroidX lifecycle's ViewModelProvider.Factory (renamed library class); hands on to it. createDrawable
// stands for the model-loader factory role (an image library's) that the merged TypedHolder plays under this name.
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public interface ModelFactory extends ViewModelProvider.Factory {
    default SourceLoader createDrawable(LoaderRegistry registry) { return null; }
}
