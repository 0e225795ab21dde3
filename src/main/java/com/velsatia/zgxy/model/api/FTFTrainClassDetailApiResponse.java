package com.velsatia.zgxy.model.api;

/**
 * Detail of a face-to-face training class. It carries the same fields as
 * FTFTrainClassDetail1ApiResponse, so it reuses them.
 */
public class FTFTrainClassDetailApiResponse extends FTFTrainClassDetail1ApiResponse {
}
