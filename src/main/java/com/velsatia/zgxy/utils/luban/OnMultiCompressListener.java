package com.velsatia.zgxy.utils.luban;

import java.io.File;
import java.util.List;

/**
 * Callback for a batch compression; onSuccess receives all result files in one list.
 */
public interface OnMultiCompressListener {
  /**
   * Fired when the compression is started, override to handle in your own code
   */
  void onStart();

  /**
   * Fired when a compression returns successfully, override to handle in your own code
   */
  void onSuccess(List<File> fileList);

  /**
   * Fired when a compression fails to complete, override to handle in your own code
   */
  void onError(Throwable e);
}
